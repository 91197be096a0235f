// Stand-in for GPUVideo's com.daasuu.gpuv.egl.filter.GlPosterizeFilter: names the effect only (no GPU rendering).
package com.daasuu.gpuv.egl.filter;

public class GlPosterizeFilter extends GlFilter {
}
