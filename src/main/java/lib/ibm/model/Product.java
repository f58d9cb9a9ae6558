/*
 * Holds a catalogue product as public fields with one getter and setter per field and no logic of
 * its own. Setters store the given list and map references as they are, so a caller that later
 * changes its collection changes the product too. Every field starts at its Java default: null for
 * references, 0.0 for the two numbers and false for the two flags. quantities maps string keys to
 * integer values.
 */
package lib.ibm.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class Product implements Serializable {

    public String brand;
    public String id;
    public String name;
    public String category;
    /**
     * No unit or currency is fixed here, and the setters accept any double, negative values
     * included.
     */
    public double price;
    public double weight;
    public String model;
    public String manufacturer;
    public Map<String, Integer> quantities;
    public String imageUrl;
    public String description;
    public List<String> tags;
    /**
     * available and featured are independent flags; nothing here ties one to the other.
     */
    public boolean available;
    public boolean featured;

    public boolean isFeatured() {
        return featured;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public void setQuantities(Map<String, Integer> quantities) {
        this.quantities = quantities;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public double getPrice() {
        return price;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<String> getTags() {
        return tags;
    }

    public double getWeight() {
        return weight;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public String getBrand() {
        return brand;
    }

    public Map<String, Integer> getQuantities() {
        return quantities;
    }

    public String getModel() {
        return model;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public boolean isAvailable() {
        return available;
    }
}
