// Stand-in for GreedyGame's builder error (com.greedygame.commons.IllegalBuildingException).
package com.greedygame.commons

class IllegalBuildingException(message: String = "Required values are missing") : RuntimeException(message)
