// Stand-in for GPUVideo's com.daasuu.gpuv.composer.FillMode: how GPUMp4Composer would fit the
// picture into the output size.
package com.daasuu.gpuv.composer;

public enum FillMode {
    PRESERVE_ASPECT_FIT
}
