/*
 * Empty implementation of SwitchSchoolsRepository, which declares no calls.
 */
package com.dratelin.data.repositories.switchschools

class SwitchSchoolsRepositoryImpl : SwitchSchoolsRepository
