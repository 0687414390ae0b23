// Stand-in for the smarteist autoimageslider library's slide transformations; the stand-in slider
// swaps slides without animating, so the value is only kept.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
