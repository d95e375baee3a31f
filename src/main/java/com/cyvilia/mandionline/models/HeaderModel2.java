/*
 * Adds nothing to ParentModel; its class alone distinguishes it from HeaderModel.
 */
package com.cyvilia.mandionline.models;

public class HeaderModel2 extends ParentModel {
}
