// Stand-in for GPUVideo's com.daasuu.gpuv.egl.filter.GlSepiaFilter: names the effect only (no GPU rendering).
package com.daasuu.gpuv.egl.filter;

public class GlSepiaFilter extends GlFilter {
}
