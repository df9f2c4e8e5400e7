package com.dratelin.data.repositories.switchschools

/**
 * The calls of switching between the user's schools; the committed code calls none yet.
 */
interface SwitchSchoolsRepository
