// Stand-in for the RxImagePicker library (device gallery/camera, not served by any registry here): only the members this app calls.
package com.mlsdev.rximagepicker;

public enum Sources {
    CAMERA
}
