// Stand-in for RichText (not served by the registry): how the source text is to be read.
package com.zzhoujay.richtext;

public enum RichType {
    html, markdown
}
