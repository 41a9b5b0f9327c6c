// Replacement for the image cropper library's view, which no registry here serves: only the
// guidelines option that callers pass. Guidelines draw nothing here.
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    public enum Guidelines {
        ON
    }
}
