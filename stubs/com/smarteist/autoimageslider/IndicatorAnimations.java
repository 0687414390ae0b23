// Stand-in for the smarteist autoimageslider library's indicator animation kinds (older API); the
// stand-in slider shows no indicator, so the value is only kept.
package com.smarteist.autoimageslider;

public enum IndicatorAnimations {
    SLIDE
}
