/*
 * Lists the product series a ProductFeature can report, pairing each constant with a short
 * lowercase identifier that getSeriesName returns.
 */
package com.velravik.sdk.utils.device;

public enum ProductSeries {
    P_HQ1_HQ5("hq1_hq5"),
    P_HQ3("hq3"),
    P_HQ3S("hq3s"),
    P_RQ3L("rq3l"),

    P_HQ5S("hq5s"),
    HQ5C_2K("hq5c2k"),
    P_HQ5C25k("hq5c2_5k"),

    P_HQ8("hq8"),
    HQ8S_2K("hq82k"),
    HQ8C_2K("hq8c2k"),
    P_HQ8C_25K("hq8c2_5k"),

    P_DZ01("dz01"),
    P_AZ05C("az05c"),
    P_AD05C("ad05c"),

    DZ01_3K("dz013k"),
    DZ01_2K("dz012k"),

    P_GD01("gd01"),
    GD02("gd02"),
    GD02_3K("gd023k"),
    GD02_4K("gd024k"),

    HQ9S("hq9s");

    /**
     * Set only by the constructor from each constant's argument, such as hq3s for P_HQ3S.
     */
    private String series;
    ProductSeries(String series) {
        this.series = series;
    }

    public String getSeriesName(){
        return this.series;
    }
}
