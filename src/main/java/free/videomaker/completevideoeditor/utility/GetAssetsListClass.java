/*
 * Builds lists of pattern, background, filter and font items by listing names from the APK assets
 * through AssetManager or from folders on external storage, and tags each item with a type string
 * such as "free", "premium" or "empty". The listing methods are independent: each makes a fresh
 * list and returns it. Listing errors are printed or caught instead of thrown, so a caller gets an
 * empty or partial list rather than an exception. The stored paths are relative to the asset root
 * for asset listings, and absolute or built from a storage root for the SD card loaders. One
 * recursive helper applies a single asset typeface to every text view under a view, and a check
 * compares the sizes of the Light and Bold font folders with a constant.
 */
package free.videomaker.completevideoeditor.utility;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import free.videomaker.completevideoeditor.Models.FilterItem;
import free.videomaker.completevideoeditor.Models.FontsItem;
import free.videomaker.completevideoeditor.Models.PatternItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class GetAssetsListClass {
    /**
     * Walks one level of subfolders under path and flattens their files into one list. The
     * free/premium counter restarts at zero in every folder, so each folder's first freeLimit
     * files are free. Example: with freeLimit 2, a folder of 4 files gives free, free, premium,
     * premium, with pos 0 to 3. Full paths leave out path itself, so it has to be prefixed again
     * before a file can be opened.
     */
    public static ArrayList<PatternItem> listAssetFromAllFolders(Context context, String path, int freeLimit) {
        ArrayList<PatternItem> assetslist = new ArrayList<>();
        AssetManager assetManager = context.getAssets();
        try {
            String names[] = assetManager.list(path);
            if (names.length > 0) {
                for (String folder : names) {
                    try {
                        // A failure while listing one folder is caught inside the loop, so the
                        // remaining folders are still read.
                        String files[] = context.getAssets().list(path + "/" + folder);
                        if (files.length > 0) {
                            int freecount = 0;
                            for (int j = 0; j < files.length; j++) {
                                PatternItem patternmodel = new PatternItem();
                                String name = files[j];
                                patternmodel.setPos(j);
                                patternmodel.setName(name);
                                patternmodel.setFoldername(folder);
                                patternmodel.setFullPath(folder + "/" + name);
                                assetslist.add(patternmodel);
                                // A freeLimit of zero or less makes every file premium, because
                                // freecount starts at 0 and is never below the limit.
                                if (freecount < freeLimit) {
                                    patternmodel.setType("free");
                                } else if (freecount >= freeLimit) {
                                    patternmodel.setType("premium");
                                }
                                freecount++;
                            }
                        } else {
                            System.out.println("Failed Path = " + path);
                            System.out.println("Check path again.");
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                // Reached when path has no entries, for example a plain file or an empty folder.
                System.out.println("Failed Path = " + path);
                System.out.println("Check path again.");
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // Returns whatever was gathered before an error, which may be an empty list.
        return assetslist;
    }

    /**
     * Lists the entries directly under the asset path but records cat as the folder and as the
     * start of the full path. The stored paths therefore match the listed files only when cat
     * names the same location relative to the asset root. Every item is marked free.
     */
    public static ArrayList<PatternItem> bgFolderItemList(Context context, String path, String cat, int freeLimit) {
        ArrayList<PatternItem> assetslist = new ArrayList<>();
        AssetManager assetManager = context.getAssets();
        try {
            String names[] = assetManager.list(path);
            if (names != null) {
                for (int j = 0; j < names.length; j++) {
                    PatternItem patternmodel = new PatternItem();
                    String name = names[j];
                    patternmodel.setPos(j);
                    patternmodel.setName(name);
                    patternmodel.setFoldername(cat);
                    patternmodel.setFullPath(cat + "/" + name);
                    assetslist.add(patternmodel);
                    patternmodel.setType("free");
                }
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return assetslist;
    }



    /**
     * Reads names from the storage folder at path, but builds each full path from root, cat and
     * the name, so path has to point at root/cat for the stored paths to match the listed files.
     * Example: folderName "Bg", cat "Nature" and a file "a.png" give root + "/Nature/a.png", where
     * root ends in "/.VideoEditorMain/Bg".
     */
    public static ArrayList<PatternItem> bgFolderItemListSdCard(String path, String cat, String folderName, int freeLimit, Context context) {
        String root = "";
        // From Android 10 on, the app-specific external files folder replaces the shared root
        // directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            root = context.getExternalFilesDir("video Editor") + "/.VideoEditorMain/" + folderName;
        } else {
            root = Constants.ROOT_DIR + "/.VideoEditorMain/" + folderName;
        }
        ArrayList<PatternItem> assetslist = new ArrayList<>();
        File flist = new File(path);
        // File.list returns null when path is not a readable folder, which leaves the list empty.
        // Names come back in no guaranteed order, and pos follows that order.
        String names[] = flist.list();
        if (names != null) {
            for (int j = 0; j < names.length; j++) {
                PatternItem patternmodel = new PatternItem();
                String name = names[j];
                patternmodel.setPos(j);
                patternmodel.setName(name);
                patternmodel.setCatagory(cat);
                patternmodel.setFoldername(folderName);
                patternmodel.setFullPath(root + "/" + cat + "/" + name);
                assetslist.add(patternmodel);
                patternmodel.setType("free");
            }
        }
        return assetslist;
    }

    /**
     * Same scan as bgFolderItemListSdCard, but it fills FilterItem objects with the same fields.
     */
    public static ArrayList<FilterItem> bgFolderItemListSdCard2(String path, String cat, String folderName, int freeLimit, Context context) {
        String root = "";
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            root = context.getExternalFilesDir("video Editor").getAbsolutePath() + "/.VideoEditorMain/" + folderName;
        } else {
            root = Constants.ROOT_DIR + "/.VideoEditorMain/" + folderName;
        }
        ArrayList<FilterItem> assetslist = new ArrayList<>();
        File flist = new File(path);
        String names[] = flist.list();
        if (names != null) {
            for (int j = 0; j < names.length; j++) {
                FilterItem filterItem = new FilterItem();
                String name = names[j];
                filterItem.setPos(j);
                filterItem.setName(name);
                filterItem.setCatagory(cat);
                filterItem.setFoldername(folderName);
                filterItem.setFullPath(root + "/" + cat + "/" + name);
                assetslist.add(filterItem);
                filterItem.setType("free");
            }
        }
        return assetslist;
    }

    /**
     * Puts a placeholder of type "empty" at index 0, ahead of the asset fonts, so asset font n
     * sits at list index n + 1. The placeholder names CaviarDreams.ttf as its text.
     */
    public static ArrayList<FontsItem> listAssetFonts2(Context context, String path) {
        ArrayList<FontsItem> assetslist = new ArrayList<>();
        FontsItem empty = new FontsItem();
        empty.setType("empty");
        empty.setText("CaviarDreams.ttf");
        empty.setFont_path("path: ".concat("CaviarDreams.ttf"));
        assetslist.add(empty);
        AssetManager assetManager = context.getAssets();
        try {
            String names[] = assetManager.list(path);
            if (names != null) {
                for (int j = 0; j < names.length; j++) {
                    FontsItem fontsitem = new FontsItem();
                    String name = names[j];
                    fontsitem.setText(name);
                    // font_path is the literal "path: " followed by the bare file name, without
                    // the folder given in path.
                    fontsitem.setFont_path("path: ".concat(name));
                    fontsitem.setType("free");
                    assetslist.add(fontsitem);
                }
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        return assetslist;
    }

    /**
     * Unlike listAssetFromAllFolders, the type counter here runs across all subfolders, while pos
     * still restarts in each folder.
     */
    public static ArrayList<PatternItem> listAssetFromSubFolders(Context context, String path) {
        ArrayList<PatternItem> assetslist = new ArrayList<>();
        AssetManager assetManager = context.getAssets();
        try {
            String names[] = assetManager.list(path);
            if (names.length > 0) {
                // counts items across all sub folders: first is "empty", next four "free", rest "premium"
                int i = 0;
                for (String folder : names) {
                    try {
                        String files[] = context.getAssets().list(path + "/" + folder);
                        if (files.length > 0) {
                            for (int j = 0; j < files.length; j++) {
                                PatternItem patternmodel = new PatternItem();
                                String name = files[j];
                                patternmodel.setPos(j);
                                patternmodel.setName(name);
                                patternmodel.setFoldername(folder);
                                patternmodel.setFullPath(folder + "/" + name);
                                assetslist.add(patternmodel);
                                // Example: folder A with 2 files and folder B with 4 files. A's
                                // first file is empty (i=0), A's second file and B's first three
                                // are free (i=1 to 4), and B's last file is premium (i=5).
                                if (i == 0) {
                                    patternmodel.setType("empty");
                                } else if (i < 5) {
                                    patternmodel.setType("free");
                                } else if (i >= 5) {
                                    patternmodel.setType("premium");
                                }
                                i++;
                            }
                        } else {
                            System.out.println("Failed Path = " + path);
                            System.out.println("Check path again.");
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                System.out.println("Failed Path = " + path);
                System.out.println("Check path again.");
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return assetslist;
    }

    /**
     * Recursively prints the asset tree below path and returns nothing. A name without a dot is
     * treated as a folder, so an extension-less file is recursed into, lists no entries and prints
     * the failure message.
     */
    public void listAssetFiles2(Context context, String path) {
        ArrayList<PatternItem> assetslist = new ArrayList<>();
        try {
            String names[] = context.getAssets().list(path);
            if (names.length > 0) {
                for (String name : names) {
                    System.out.println("File path = " + name);
                    PatternItem patternmodel = new PatternItem();
                    if (name.indexOf(".") < 0) {
                        System.out.println("This is a folder = " + path + "/" + name);
                        patternmodel.setFoldername(name);
                        // An empty root path is not prefixed, so children of the root are listed
                        // as "name" rather than "/name".
                        if (path.equals("")) {
                            listAssetFiles2(context, name);
                        } else {
                            listAssetFiles2(context, path + "/" + name);
                        }
                    } else {
                        System.out.println("This is a file = " + path + "/" + name);
                    }
                }
            } else {
                System.out.println("Failed Path = " + path);
                System.out.println("Check path again.");
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same loop as listAssetFonts2 but without the leading placeholder, so list indexes match the
     * asset listing order.
     */
    public static ArrayList<FontsItem> listAssetFonts(Context context, String path) {
        ArrayList<FontsItem> assetslist = new ArrayList<>();
        AssetManager assetManager = context.getAssets();
        try {
            String names[] = assetManager.list(path);
            if (names != null) {
                for (int j = 0; j < names.length; j++) {
                    FontsItem fontsitem = new FontsItem();
                    String name = names[j];
                    fontsitem.setText(name);
                    fontsitem.setFont_path("path: ".concat(name));
                    fontsitem.setType("free");
                    assetslist.add(fontsitem);
                }
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return assetslist;
    }

    /**
     * Lists a storage folder but keeps only "path: " plus the file name as font_path, not the
     * absolute file path that loadFontsFromSDCard stores. A missing folder makes File.list return
     * null, which gives an empty list.
     */
    public static ArrayList<FontsItem> listAssetFontsSDCard(Context context, String path) {
        ArrayList<FontsItem> assetslist = new ArrayList<>();
        File flist = new File(path);
        String names[] = flist.list();
        if (names != null) {
            for (int j = 0; j < names.length; j++) {
                FontsItem fontsitem = new FontsItem();
                String name = names[j];
                fontsitem.setText(name);
                fontsitem.setFont_path("path: ".concat(name));
                fontsitem.setType("free");
                assetslist.add(fontsitem);
            }
        }
        return assetslist;
    }

    /**
     * Returns the bare entry names under path in listing order. AssetManager.open needs the full
     * asset path, so callers join each name with path first.
     */
    public static ArrayList<String> listAssetThumbs(Context context, String path) {
        ArrayList<String> thumbs = new ArrayList<>();
        AssetManager assetManager = context.getAssets();
        try {
            String names[] = assetManager.list(path);
            if (names != null) {
                for (int j = 0; j < names.length; j++) {
                    thumbs.add(names[j]);
                }
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return thumbs;
    }

    /**
     * Walks the view tree depth first and sets a typeface loaded from the asset
     * font/AvenirLTStd-Book.otf on every TextView leaf. The typeface is loaded again for each
     * view. Each recursive call has its own try/catch, so a failure on one view, such as a missing
     * asset, is swallowed in that call and the walk continues with its siblings.
     */
    public static void overrideParentsFonts(Context context, View v) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideParentsFonts(context, child);
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(), "font/AvenirLTStd-Book.otf"));
            } else if (v instanceof EditText) {
                ((EditText) v).setTypeface(Typeface.createFromAsset(context.getAssets(), "font/AvenirLTStd-Book.otf"));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the placeholder first, then every entry of .VideoEditorMain/Fonts/Light under
     * external storage. These entries carry their absolute path as font_path, so they can be
     * opened directly as files, unlike the "path: " items of the asset listings.
     */
    public static ArrayList<FontsItem> loadFontsFromSDCard(Context context) {
        ArrayList<FontsItem> assetslist = new ArrayList<>();
        FontsItem empty = new FontsItem();
        empty.setType("empty");
        empty.setText("CaviarDreams.ttf");
        empty.setFont_path("path: ".concat("CaviarDreams.ttf"));
        assetslist.add(empty);
        String path = Environment.getExternalStorageDirectory().getAbsolutePath().toString();
        File flist = new File(path + "/.VideoEditorMain/Fonts/Light");
        // listFiles returns null if the folder is missing, and then only the placeholder is listed.
        File[] listfont = flist.listFiles();
        if (listfont == null) return assetslist;
        System.out.println("Size font" + listfont.length);
        // Entries follow File.listFiles order, which is not guaranteed to be sorted.
        for (int i = 0; i < listfont.length; i++) {
            FontsItem fontsitem = new FontsItem();
            fontsitem.setText(listfont[i].getName());
            fontsitem.setFont_path(listfont[i].getAbsolutePath().toString());
            fontsitem.setType("free");
            assetslist.add(fontsitem);
        }
        return assetslist;
    }

    /**
     * Same scan as loadFontsFromSDCard, but it reads Fonts/Fonts/Light directly under external
     * storage and adds no placeholder. A missing folder gives an empty list.
     */
    public static ArrayList<FontsItem> loadFontsListFromSDCard() {
        ArrayList<FontsItem> assetslist = new ArrayList<>();
        String path = Environment.getExternalStorageDirectory().getAbsolutePath().toString();
        File flist = new File(path + "/Fonts/Fonts/Light");
        File[] listfont = flist.listFiles();
        if (listfont == null) return assetslist;
        System.out.println("Size font" + listfont.length);
        for (int i = 0; i < listfont.length; i++) {
            FontsItem fontsitem = new FontsItem();
            fontsitem.setText(listfont[i].getName());
            fontsitem.setFont_path(listfont[i].getAbsolutePath().toString());
            fontsitem.setType("free");
            assetslist.add(fontsitem);
        }
        return assetslist;
    }

    /**
     * True only when the Light and Bold listings both hold exactly 35 entries. A missing folder
     * gives false.
     */
    public static boolean checkFontsFromSDCard() {
        ArrayList<String> Fontslist = new ArrayList<>();
        String path = Environment.getExternalStorageDirectory().getAbsolutePath().toString();
        // The Light and Bold folders are both looked up under the shared external storage root,
        // with no check of the Android version.
        File light_folder = new File(path + "/.VideoEditorMain/Fonts/Light");
        File bold_folder = new File(path + "/.VideoEditorMain/Fonts/Bold");
        File[] listoflight = light_folder.listFiles();
        File[] listofbold = bold_folder.listFiles();
        if (listoflight == null || listofbold == null) return false;
        System.out.println("size font light" + listoflight.length);
        System.out.println("size font bold" + listofbold.length);
        // Every entry counts, subfolders included, so only the two entry counts are compared;
        // names and contents are not checked.
        if (listoflight.length == Constants.No_OF_FONTS && listofbold.length == Constants.No_OF_FONTS) {
            return true;
        } else {
            return false;
        }
    }

}
