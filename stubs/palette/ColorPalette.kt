// Stand-in for the GreedyGame SDK's colour palette of a creative (palette.ColorPalette).
package palette

class ColorPalette
