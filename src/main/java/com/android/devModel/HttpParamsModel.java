package com.android.devModel;

import java.io.Serializable;

/**
 * The parameters of a request: each field of a subclass (that is not null) is sent under its own
 * name, in the query of a GET and as a form field of a POST or PUT.
 */
public class HttpParamsModel implements Serializable {
}
