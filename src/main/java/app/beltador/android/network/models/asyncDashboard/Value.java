package app.beltador.android.network.models.asyncDashboard;

import app.beltador.android.network.models.commonModel.Title;

import java.util.List;

/**
 * One item of an async dashboard section (a product, post or page) as the server sends it. Java,
 * because Kotlin callers read it both as properties ({@code id}, {@code images}) and through
 * getters ({@code getType()}, {@code getTitle()}).
 */
public class Value {
  private int id;
  private String name;
  private String type;
  private Integer parent_id;
  private Integer ams_default_variation_id;
  private List<Integer> related_ids;
  private boolean sold_individually;
  private String stock_status;
  private Boolean on_sale;
  private String permalink;
  private List<Image> images;
  private String featured_image_src;
  private Title title;
  private String date;
  private String price;
  private Object manage_stock;
  private Integer stock_quantity;

  public String getPrice() {
    return price;
  }

  /** Whether the shop counts the stock: a Boolean, or another value where the shop leaves it to the variations. */
  public Object getManage_stock() {
    return manage_stock;
  }

  public Integer getStock_quantity() {
    return stock_quantity;
  }

  public int getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getType() {
    return type;
  }

  public Integer getParent_id() {
    return parent_id;
  }

  public Integer getAms_default_variation_id() {
    return ams_default_variation_id;
  }

  public List<Integer> getRelated_ids() {
    return related_ids;
  }

  public boolean getSold_individually() {
    return sold_individually;
  }

  public String getStock_status() {
    return stock_status;
  }

  public Boolean getOn_sale() {
    return on_sale;
  }

  public String getPermalink() {
    return permalink;
  }

  public List<Image> getImages() {
    return images;
  }

  public String getFeatured_image_src() {
    return featured_image_src;
  }

  public Title getTitle() {
    return title;
  }

  public String getDate() {
    return date;
  }

  /** A product image; only its medium-size URL is read. */
  public static class Image {
    private String medium;

    public String getMedium() {
      return medium;
    }
  }
  /** The product's regular price, as the server sends it ("89.00"). */
  private String regular_price;

  public String getRegular_price() {
    return regular_price;
  }
  /** The product's average review rating ("4.50") and how many reviews give it. */
  private String average_rating;
  private int rating_count;

  public String getAverage_rating() {
    return average_rating;
  }

  public int getRating_count() {
    return rating_count;
  }
}
