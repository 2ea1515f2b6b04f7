// Stand-in for Facebook Audience Network's AdError (never raised: nothing calls out).
package com.facebook.ads;

public class AdError {
}
