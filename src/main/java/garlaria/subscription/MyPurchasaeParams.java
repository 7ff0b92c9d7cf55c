/*
 * Declares an empty class in the subscription package.
 */
package garlaria.subscription;

public class MyPurchasaeParams {
}
