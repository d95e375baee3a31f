package com.cyvilia.mandionline.models;

/**
 * Body of the buy-request accept and reject replies. Callers act on the reply arriving and read
 * none of its fields, so Gson fills nothing here and ignores every key.
 */
public class RequestResultModel {
}
