// Stand-in for GPUVideo's com.daasuu.gpuv.egl.filter.GlBrightnessFilter: names the effect only (no GPU rendering).
package com.daasuu.gpuv.egl.filter;

public class GlBrightnessFilter extends GlFilter {
}
