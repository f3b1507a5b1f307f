/*
 * Holds one cart line as a mutable bean, with a getter and setter for each field and no other
 * logic. The text fields start as empty strings and the quantity as "0", so a fresh line never
 * reads them as null. stockStatus, onSale and both Value fields start null.
 */
package app.beltador.android.network.models.cart;

import app.beltador.android.network.models.asyncDashboard.Value;

/**
 * A cart line. Prices and quantity are kept as text; the quantity parses as an Int. Java, because Kotlin callers
 * read it both as properties ({@code it.id}) and through getters ({@code getVariationId()}).
 */
public class CartProductItem {
    private int id;
    private String name = "";
    private String attributes = "";
    /**
     * The "0" default lets a fresh line parse as zero. Text such as "" or "2.5" would fail an Int
     * parse.
     */
    private String quantity = "0";
    private String price = "";
    private String oldPrice = "";
    private String imageUrl = "";
    /**
     * The variation id is text and empty by default, not the number 0.
     */
    private String variationId = "";
    private int points;
    private String stockStatus;
    /**
     * Boxed, so it can be null as well as true or false. Reading it into a plain boolean needs a
     * null check first.
     */
    private Boolean onSale;
    /**
     * value and originalProduct are separate references, and nothing here keeps them in step.
     */
    private Value value;
    private Value originalProduct;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAttributes() { return attributes; }
    public void setAttributes(String attributes) { this.attributes = attributes; }
    public String getQuantity() { return quantity; }
    /**
     * setQuantity stores any text unchecked, including null or a non-number. Such a value shows up
     * only where the quantity is parsed.
     */
    public void setQuantity(String quantity) { this.quantity = quantity; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getOldPrice() { return oldPrice; }
    public void setOldPrice(String oldPrice) { this.oldPrice = oldPrice; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public String getVariationId() { return variationId; }
    public void setVariationId(String variationId) { this.variationId = variationId; }
    public int getPoints() { return points; }
    public void setPoints(int points) { this.points = points; }
    public String getStockStatus() { return stockStatus; }
    public void setStockStatus(String stockStatus) { this.stockStatus = stockStatus; }
    public Boolean getOnSale() { return onSale; }
    public void setOnSale(Boolean onSale) { this.onSale = onSale; }
    public Value getValue() { return value; }
    /**
     * The setters store the reference they are given, so later changes to that Value are seen
     * through this line.
     */
    public void setValue(Value value) { this.value = value; }
    public Value getOriginalProduct() { return originalProduct; }
    public void setOriginalProduct(Value originalProduct) { this.originalProduct = originalProduct; }
}
