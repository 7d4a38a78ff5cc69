/*
 * Gson fills detailList from the "Details" array. When that key is absent, the list stays null.
 */
package pelvador.noequipments.homeworkouts.azmanone.detailsPogo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a day's plan asset: {"Details": [exercise, ...]}.
 */
public class DetailsPogo {
    @SerializedName("Details")
    private List<Detail> detailList;

    public List<Detail> getDetailList() {
        return detailList;
    }
}
