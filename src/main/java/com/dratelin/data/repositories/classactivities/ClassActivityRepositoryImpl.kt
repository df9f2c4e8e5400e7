/*
 * Empty implementation of ClassActivityRepository, which declares no calls.
 */
package com.dratelin.data.repositories.classactivities

class ClassActivityRepositoryImpl : ClassActivityRepository
