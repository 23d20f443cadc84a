/*
 * Holds one product's id, price, title and description as strings from queryProductsInfo.
 */
package module.base.inapp.util;

import module.bean.ResponseData;

public class ProductInfo extends ResponseData {
    private static final long serialVersionUID = 1L;
    public String id;
    public String price;
    public String title;
    public String description;
}
