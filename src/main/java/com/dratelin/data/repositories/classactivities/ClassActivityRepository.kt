package com.dratelin.data.repositories.classactivities

/**
 * The calls of the class activities; the committed code calls none yet.
 */
interface ClassActivityRepository
