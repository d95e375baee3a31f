package com.cyvilia.mandionline.models;

/**
 * The selected search entry in SearchUrdu. Nothing reads or writes its fields.
 */
public class SearchModel {
}
