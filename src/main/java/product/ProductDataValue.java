/*
 * Immutable ProductData holding one nullable product id, with toString, equals and hashCode all
 * based on that id alone.
 */
package product;

import androidx.annotation.Nullable;

import com.google.android.datatransport.ProductData;

import app.cards.TextBuilder;

public final class ProductDataValue extends ProductData {

  public final Integer productId;

  public ProductDataValue(@Nullable Integer productId) {
    this.productId = productId;
  }

  @Override
  @Nullable
  public Integer getProductId() {
    return productId;
  }

  @Override
  public String toString() {
    return TextBuilder.of("ProductData{productId=")
        .append(productId)
        .append("}")
        .toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality holds against any ProductData, not only this class, when getProductId matches, and
    // two null ids count as equal.
    if (o instanceof ProductData) {
      ProductData that = (ProductData) o;
      return (this.productId == null ? that.getProductId() == null : this.productId.equals(that.getProductId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With id 5 the hash is 1000003 XOR 5, which is 1000006; a null id gives 1000003.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (productId == null) ? 0 : productId.hashCode();
    return h$;
  }

}
