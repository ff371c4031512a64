package app.svg.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options SvgRequestManager applies to its requests.
 */
public class PageRequestOptions extends RequestOptions {
}
