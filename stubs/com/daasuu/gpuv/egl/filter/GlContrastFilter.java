// Stand-in for GPUVideo's com.daasuu.gpuv.egl.filter.GlContrastFilter: names the effect only (no GPU rendering).
package com.daasuu.gpuv.egl.filter;

public class GlContrastFilter extends GlFilter {
}
