// Stand-in for GPUVideo's com.daasuu.gpuv.egl.filter.GlGrayScaleFilter: names the effect only (no GPU rendering).
package com.daasuu.gpuv.egl.filter;

public class GlGrayScaleFilter extends GlFilter {
}
