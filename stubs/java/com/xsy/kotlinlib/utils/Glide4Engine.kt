// Stand-in for the outside library com.xsy.kotlinlib (no registry serves it): the image engine handed to the picker.
// The picker stand-in opens the system's picker, which draws its own thumbnails, so the engine holds nothing.
package com.xsy.kotlinlib.utils

class Glide4Engine
