// Stand-in for the outside image-loading library's display options: hands on to
// com.lantemex.ImageLoader through com.lantemex.DisplayOptions.
package com.a.a;

public class d extends com.lantemex.DisplayOptions {
}
