// Stand-in for GPUVideo's com.daasuu.gpuv.egl.filter.GlInvertFilter: names the effect only (no GPU rendering).
package com.daasuu.gpuv.egl.filter;

public class GlInvertFilter extends GlFilter {
}
