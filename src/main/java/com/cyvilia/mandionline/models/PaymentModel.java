/*
 * Declares an empty class that holds no state and defines no behaviour.
 */
package com.cyvilia.mandionline.models;

public class PaymentModel {

}
