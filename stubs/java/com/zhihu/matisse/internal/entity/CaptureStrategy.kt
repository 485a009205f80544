// Stand-in for the Matisse image picker (no registry serves it): where a camera capture would be written.
package com.zhihu.matisse.internal.entity

class CaptureStrategy(val isPublic: Boolean, val authority: String)
