// Stand-in for GPUVideo's com.daasuu.gpuv.egl.filter.GlVignetteFilter: names the effect only (no GPU rendering).
package com.daasuu.gpuv.egl.filter;

public class GlVignetteFilter extends GlFilter {
}
