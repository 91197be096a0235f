/*
 * Turns the jars and AARs named in the pom into inputs a plain javac and Robolectric build can
 * use. main first fills the shared arg map from key=value arguments, which ordered, property and
 * copyRes read later, so it must come first. A SHA-256 stamp then decides whether anything runs.
 * If it does, outputs are cleared and rebuilt in a fixed order: patched res copies and extracted
 * classes, one aapt link, and the generated R.java files split between sources and directly
 * compiled classes. The test config and the stamps are written last.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The build's own resource step, run by exec-maven-plugin before compiling (java tools/AarPrep.java key=value ...).
 * It unpacks the AARs that maven-dependency-plugin copied, copies their res and the app's res to target/ with the
 * fixes Debian's aapt (v1) needs, links everything once with aapt into resources.ap_ and R classes, compiles the
 * libraries' R classes, extracts the AARs' classes into the class folders and writes Robolectric's
 * test_config.properties. It does nothing when its inputs have not changed since the last run.
 */
public class AarPrep {
    /**
     * Filled once by main and read by the static helpers, so they work only after main has parsed
     * its arguments.
     */
    static Map<String, String> arg = new HashMap<>();

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            // Each argument is split at its first '=', so a value may itself contain '='.
            int i = a.indexOf('=');
            arg.put(a.substring(0, i), a.substring(i + 1));
        }
        Path work = Paths.get(arg.get("work"));
        Path classes = Paths.get(arg.get("classes"));
        Path testClasses = Paths.get(arg.get("testClasses"));
        Path gen = Paths.get(arg.get("gen"));
        Path res = Paths.get(arg.get("res"));
        Path assets = Paths.get(arg.get("assets"));
        Path manifest = Paths.get(arg.get("manifest"));
        List<Path> aars = ordered(Paths.get(arg.get("files")), "copy-aars");
        List<Path> testAars = ordered(Paths.get(arg.get("testFiles")), "copy-test-aars");

        // AAR files are not hashed, but their names and versions come from the pom, which is, so
        // changing a dependency still changes the stamp.
        String stamp = digest(Stream.of(Paths.get(arg.get("tool")), Paths.get(arg.get("pom")), manifest, res, assets)
                .collect(Collectors.toList()));
        Path stampFile = work.resolve("stamp");
        Path marker = classes.resolve(".aarprep");
        // Both markers live inside the class folders, so cleaning either folder forces a rerun
        // even when the stamp file still matches.
        if (Files.exists(stampFile) && Files.exists(marker) && Files.exists(testClasses.resolve(".aarprep"))
                && stamp.equals(Files.readString(stampFile))) {
            System.out.println("AarPrep: up to date");
            return;
        }
        // Old unpacked AARs, res copies, R sources and gen are removed so that resources or R
        // classes of dropped dependencies cannot linger; the class folders are not cleared here.
        delete(work.resolve("unpacked"));
        delete(work.resolve("res"));
        delete(work.resolve("r"));
        delete(gen);

        // 1. unpack, copy res with fixes
        List<Path> resDirs = new ArrayList<>();
        // The app's res gets the prefix 0 and the libraries 1, 2 and so on, which keeps the copies
        // apart and matches their order on the aapt command line.
        Path appRes = work.resolve("res/0-app");
        copyRes(res, appRes);
        resDirs.add(appRes);
        List<String> packages = new ArrayList<>();
        int n = 1;
        for (Path aar : aars) {
            // Plain jars in the list carry no resources, so their classes go straight into the
            // class folder.
            if (!aar.toString().endsWith(".aar")) {
                extractJar(aar, classes);
                continue;
            }
            Path dir = work.resolve("unpacked/" + aar.getFileName());
            unzip(aar, dir);
            Path r = dir.resolve("res");
            if (Files.isDirectory(r)) {
                Path copy = work.resolve("res/" + (n++) + "-" + aar.getFileName());
                copyRes(r, copy);
                resDirs.add(copy);
            }
            // The library's manifest package is collected once per package so that aapt writes an
            // R class for it as well.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
            if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
            extractClasses(dir, classes);
        }
        // Test AARs only add classes; their resources are not linked.
        for (Path aar : testAars) {
            Path dir = work.resolve("unpacked/test-" + aar.getFileName());
            unzip(aar, dir);
            extractClasses(dir, testClasses);
        }

        // 2. aapt
        Path rOut = work.resolve("r");
        Files.createDirectories(rOut);
        List<String> extra = new ArrayList<>(packages);
        // extraPackages is colon-separated; blank parts and packages already taken from AAR
        // manifests are skipped.
        for (String p : arg.get("extraPackages").split(":")) if (!p.isBlank() && !extra.contains(p)) extra.add(p);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
                "-M", manifest.toString(), "-I", arg.get("framework"), "-J", rOut.toString(),
                "-F", work.resolve("resources.ap_").toString()));
        // aapt gives the first match among several -S folders precedence, so the app's res
        // overrides every library, and earlier libraries override later ones; --auto-add-overlay
        // lets later folders still add resources the earlier ones lack.
        for (Path d : resDirs) cmd.addAll(List.of("-S", d.toString()));
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        cmd.addAll(List.of("--extra-packages", String.join(":", extra)));
        run(cmd);

        // 3. R classes: the app's and the extra packages' as sources, the libraries' compiled into classes
        String appPackage = packageOf(manifest);
        // R classes of the app package and the named extra packages become sources in gen; every
        // other generated R.java is compiled below, straight into the class folder.
        Set<String> asSource = new HashSet<>(Arrays.asList(arg.get("extraPackages").split(":")));
        asSource.add(appPackage);
        List<String> libR = new ArrayList<>();
        try (Stream<Path> s = Files.walk(rOut)) {
            for (Path p : s.filter(p -> p.getFileName().toString().equals("R.java")).collect(Collectors.toList())) {
                String pkg = rOut.relativize(p.getParent()).toString().replace(File.separatorChar, '.');
                if (pkg.equals("rm.com.audiowave")) continue; // its R.java is part of the source
                if (asSource.contains(pkg)) {
                    Path to = gen.resolve(rOut.relativize(p));
                    Files.createDirectories(to.getParent());
                    Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
                } else {
                    libR.add(p.toString());
                }
            }
        }
        if (!libR.isEmpty()) {
            // Uses the javac of the JDK that runs this tool, and the sources go through an @
            // argument file so that a long list does not make the command line too long.
            List<String> javac = new ArrayList<>(List.of(Paths.get(System.getProperty("java.home"), "bin", "javac").toString(),
                    "-nowarn", "-d", classes.toString()));
            Path list = work.resolve("r-sources.txt");
            Files.write(list, libR);
            javac.add("@" + list);
            run(javac);
        }

        // 4. Robolectric's config
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        // Paths are written absolute so the file does not depend on the working directory the
        // tests run in.
        Files.writeString(cfg, "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
                + "android_merged_assets=" + assets.toAbsolutePath() + "\n"
                + "android_resource_apk=" + work.resolve("resources.ap_").toAbsolutePath() + "\n"
                + "android_custom_package=" + appPackage + "\n");
        // The stamps are written only after every step has succeeded; a run that throws earlier
        // leaves the previous stamp, which no longer matches the new digest, so the next build
        // runs again.
        Files.writeString(marker, stamp);
        Files.writeString(testClasses.resolve(".aarprep"), stamp);
        Files.writeString(stampFile, stamp);
    }

    /** The copied files of one dependency-plugin execution, in the order the pom lists them (= resource priority). */
    static List<Path> ordered(Path dir, String execution) throws IOException {
        // Takes the text from the execution's id up to its next closing artifactItems tag and
        // matches artifactId, version and type written back to back with nothing between them.
        String pom = Files.readString(Paths.get(arg.get("pom")));
        int start = pom.indexOf("<id>" + execution + "</id>");
        String block = pom.substring(start, pom.indexOf("</artifactItems>", start));
        Matcher m = Pattern.compile("<artifactId>([^<]+)</artifactId><version>([^<]+)</version><type>([^<]+)</type>").matcher(block);
        List<Path> out = new ArrayList<>();
        while (m.find()) {
            String version = m.group(2);
            // A version such as ${x.version} is looked up as the pom element x.version, so an item
            // with artifactId x and type aar maps to dir/x-<that value>.aar.
            if (version.startsWith("${")) version = property(pom, version.substring(2, version.length() - 1));
            out.add(dir.resolve(m.group(1) + "-" + version + "." + m.group(3)));
        }
        return out;
    }

    static String property(String pom, String name) {
        // Returns the first element of that name anywhere in the pom; Pattern.quote keeps dots in
        // the name literal.
        Matcher m = Pattern.compile("<" + Pattern.quote(name) + ">([^<]+)</").matcher(pom);
        if (!m.find()) throw new IllegalStateException("no property " + name);
        return m.group(1);
    }

    static String packageOf(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        return m.group(1);
    }

    /**
     * Matches only an API level at the very end of a folder name, as in values-v21.
     */
    static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)$");

    /** Copies a res folder, fixing what Debian's aapt rejects. */
    static void copyRes(Path from, Path to) throws IOException {
        Files.createDirectories(to);
        // A missing source folder still leaves an empty target, which main then passes to aapt.
        if (!Files.isDirectory(from)) return;
        int api = Integer.parseInt(arg.get("frameworkApi"));
        try (DirectoryStream<Path> dirs = Files.newDirectoryStream(from)) {
            for (Path d : dirs) {
                String name = d.getFileName().toString();
                if (!Files.isDirectory(d)) continue;
                Matcher v = VERSION_QUALIFIER.matcher(name);
                // Folders for an API level above the framework that aapt links against are left
                // out, since that framework jar lacks their newer resources.
                if (v.find() && Integer.parseInt(v.group(1)) > api) continue;
                Path target = to.resolve(name);
                Files.createDirectories(target);
                try (DirectoryStream<Path> files = Files.newDirectoryStream(d)) {
                    for (Path f : files) {
                        Path t = target.resolve(f.getFileName());
                        // Only XML is patched; images and other files are copied byte for byte.
                        if (!f.toString().endsWith(".xml")) {
                            Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
                            continue;
                        }
                        String x = Files.readString(f);
                        if (name.startsWith("values")) {
                            // Both the self-closing and the empty-body id forms become generic id
                            // items.
                            x = x.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                            x = x.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                            // The format is dropped from attributes in the android namespace,
                            // whether it stands before or after the name, so they only reference
                            // the framework attribute.
                            x = x.replaceAll("<attr format=\"[^\"]*\" (name=\"android:[^\"]+\")", "<attr $1");
                            x = x.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
                            // A dimen whose value ends in % is really a fraction and is rewritten
                            // as one.
                            x = x.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                                    "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                        } else {
                            // Layouts and other XML get @+id for every @id reference, so an id
                            // used before it is declared is created instead of rejected.
                            x = x.replace("\"@id/", "\"@+id/");
                        }
                        Files.writeString(t, x);
                    }
                }
            }
        }
    }

    static void extractClasses(Path aarDir, Path classes) throws IOException {
        Path jar = aarDir.resolve("classes.jar");
        // Both classes.jar and every jar under libs are merged into the same folder.
        if (Files.exists(jar)) extractJar(jar, classes);
        Path libs = aarDir.resolve("libs");
        if (Files.isDirectory(libs)) {
            try (DirectoryStream<Path> s = Files.newDirectoryStream(libs, "*.jar")) {
                for (Path p : s) extractJar(p, classes);
            }
        }
    }

    /** Extracts a jar's entries (signatures left out); Glide 3's android.support Fragment names become androidx ones. */
    static void extractJar(Path jar, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String name = e.getName();
                // Signature files and the jar manifest are skipped, so the merged folder carries
                // none of them; other entries of the same name overwrite earlier ones.
                if (e.isDirectory() || name.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)") || name.equals("META-INF/MANIFEST.MF"))
                    continue;
                Path t = to.resolve(name);
                Files.createDirectories(t.getParent());
                byte[] b = in.readAllBytes();
                if (name.endsWith(".class")) b = renameSupportFragment(b);
                Files.write(t, b);
            }
        }
    }

    static final String SUPPORT = "android/support/v4/app/Fragment", ANDROIDX = "androidx/fragment/app/Fragment";

    /** Rewrites the constant pool's UTF8 entries that name the support library's Fragment classes (as jetifier does). */
    static byte[] renameSupportFragment(byte[] b) throws IOException {
        // ISO-8859-1 maps each byte to one char, so this cheap check finds the ASCII name in the
        // raw bytes and leaves every other class untouched.
        if (!new String(b, StandardCharsets.ISO_8859_1).contains(SUPPORT)) return b;
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Magic number, minor version and major version are copied unchanged before the constant
        // pool count.
        out.writeInt(in.readInt());
        out.writeShort(in.readUnsignedShort());
        out.writeShort(in.readUnsignedShort());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        // Pool entries are numbered from 1 to count-1.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1:
                    // replace also changes longer names and descriptors that contain the prefix,
                    // such as Landroid/support/v4/app/Fragment; or the FragmentActivity class. The
                    // new name is one byte shorter (30 instead of 31 characters), and writeUTF
                    // writes the new length prefix.
                    out.writeUTF(in.readUTF().replace(SUPPORT, ANDROIDX));
                    break;
                // Class, String, MethodType, Module and Package entries hold a single two-byte
                // index.
                case 7: case 8: case 16: case 19: case 20:
                    out.writeShort(in.readUnsignedShort());
                    break;
                // A MethodHandle entry is a one-byte kind followed by a two-byte index.
                case 15:
                    out.writeByte(in.readUnsignedByte());
                    out.writeShort(in.readUnsignedShort());
                    break;
                // These tags carry four bytes: an int or float, two two-byte indexes for member
                // references, NameAndType and the dynamic entries.
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                    out.writeInt(in.readInt());
                    break;
                case 5: case 6:
                    out.writeLong(in.readLong());
                    // Long and double constants occupy two pool slots, so the index skips the next
                    // one.
                    i++;
                    break;
                default:
                    throw new IOException("constant pool tag " + tag);
            }
        }
        // The rest of the class refers to pool entries by index, not byte offset, so it is copied
        // unchanged even though the UTF8 entries shrank.
        in.transferTo(out);
        return bytes.toByteArray();
    }

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path t = to.resolve(e.getName()).normalize();
                // An entry whose normalized path would land outside the target folder, as one
                // containing .. can, is skipped.
                if (!t.startsWith(to)) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(t);
                } else {
                    Files.createDirectories(t.getParent());
                    Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static String digest(List<Path> roots) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        for (Path root : roots) {
            if (!Files.exists(root)) continue;
            try (Stream<Path> s = Files.walk(root)) {
                // Files are hashed in sorted path order, path string and then content, so a
                // rename, added or removed file changes the digest as well as an edit; a root that
                // does not exist is skipped.
                for (Path p : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
                    md.update(p.toString().getBytes(StandardCharsets.UTF_8));
                    md.update(Files.readAllBytes(p));
                }
            }
        }
        return HexFormat.of().formatHex(md.digest());
    }

    static void run(List<String> cmd) throws Exception {
        // The child's output goes to the build log, and a nonzero exit stops the build with an
        // exception.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd).substring(0, 200));
    }

    static void delete(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // In reverse order, a child path sorts before its parent, so every folder is already
            // empty when it is deleted.
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}
