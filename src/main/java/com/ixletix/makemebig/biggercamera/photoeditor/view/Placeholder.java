/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.view;

class Placeholder {

}
