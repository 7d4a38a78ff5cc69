/*
 * Gson fills each field from the JSON key named in its @SerializedName. The Java field names can
 * change freely, but those keys must match the asset. Description and Image2 are kept without
 * getters.
 */
package pelvador.noequipments.homeworkouts.azmanone.detailsPogo;

import com.google.gson.annotations.SerializedName;

/**
 * One exercise of a day's plan. Image and Image2 name the two drawables shown in turn.
 */
public class Detail {
    @SerializedName("Name")
    private String name;
    @SerializedName("Description")
    private String description;
    @SerializedName("Count")
    private String count;
    @SerializedName("Image")
    private String image;
    @SerializedName("Image2")
    private String image2;

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }

    public String getImage() {
        return image;
    }
}
