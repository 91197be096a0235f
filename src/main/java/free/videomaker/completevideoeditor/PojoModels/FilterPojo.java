package free.videomaker.completevideoeditor.PojoModels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The whole of res/raw/filters2.json: {"filters": [ ...Filter entries... ]}, in list order.
 */
public class FilterPojo {

    @SerializedName("filters")
    List<Filter> filters;

    public List<Filter> getFilters() {
        return filters;
    }
}
