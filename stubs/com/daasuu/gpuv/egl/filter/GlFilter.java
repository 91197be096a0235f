// Stand-in for GPUVideo's com.daasuu.gpuv.egl.filter.GlFilter: GPU rendering is not rebuilt, so a
// filter only names the effect chosen; this base class is "no filter".
package com.daasuu.gpuv.egl.filter;

public class GlFilter {
}
