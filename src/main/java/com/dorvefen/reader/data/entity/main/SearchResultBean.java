/*
 * Declares a serializable type whose only member is its version id.
 */
package com.dorvefen.reader.data.entity.main;

import java.io.Serializable;

public class SearchResultBean implements Serializable {

    private static final long serialVersionUID = 2090735971005481660L;
}
