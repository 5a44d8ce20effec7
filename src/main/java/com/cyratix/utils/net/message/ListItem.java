package com.cyratix.utils.net.message;

/**
 * An entry that ItemListBuilder.addItem collects.
 */
public final class ListItem {
}
