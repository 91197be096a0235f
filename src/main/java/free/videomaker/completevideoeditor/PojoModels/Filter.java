package free.videomaker.completevideoeditor.PojoModels;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of res/raw/filters2.json. index is the position in FilterType.createFilterList() of
 * the filter this entry previews; filterThumb is the thumbnail's file name under assets/Filters2/.
 */
public class Filter {

    @SerializedName("index")
    int index;
    @SerializedName("name")
    String name;
    @SerializedName("filterThumb")
    String filterThumb;
    /**
     * "free" or "premium".
     */
    @SerializedName("type")
    String type;

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public String getFilterThumb() {
        return filterThumb;
    }

    public void setType(String type) {
        this.type = type;
    }
}
