/*
 * Holds device model name strings as public constants; several share a base name and differ only
 * by a trailing resolution suffix such as 3K or 2.5K.
 */
package app.device.model;

public class ProductModels {
    public static final String HEPRO_MODEL = "SHEP-SC0-HEPro";
    public static final String HEPRO_3K_MODEL = "SHEP-SC0-HEPro 3K";
    public static final String HE2_MODEL = "SHEP-SC0-HE2";
    public static final String HE2_2_5K_MODEL = "SHEP-SC0-HE2 2.5K";
    public static final String HES_MODEL = "SHEP-SC0-HES";
    public static final String HES_3K_MODEL = "SHEP-SC0-HES 3K";
    public static final String HE_2_5K_MODEL = "SHEP-SC0-HE 2.5K";
}
