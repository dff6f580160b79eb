/*
 * A wallpaper category. It is Serializable through IModel, which is how ParentHomeFragment can
 * read it from its "category" argument.
 */
package macro.hd.wallpapers.Model;

/** A wallpaper category; status "0" hides it. */
public class Category implements IModel {
    private String cat_id;
    private String name;
    private String display_name;
    private String priority;
    private String status;
    private String link;
    /**
     * transient, so Java serialization skips it, and a Category read back from a Bundle has
     * selected as false.
     */
    private transient boolean selected;

    /**
     * ParentHomeFragment sends this id as the category filter, and sends "-1" when there is no
     * category.
     */
    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getPriority() {
        return priority;
    }

    public String getStatus() {
        return status;
    }

    public String getLink() {
        return link;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
