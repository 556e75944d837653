/*
 * Stateless check that returns true exactly when se3.b.b gives a non-null value for the given int.
 */
package unnamed;

public final class ProductIdValidator implements sl3 {
    public static final ProductIdValidator INSTANCE = new ProductIdValidator();

    @Override
    public final boolean g(int permission) {
        Object billingFlag = se3.b.b(permission);
        if (billingFlag != null) {
            return true;
        }
        return false;
    }
}
