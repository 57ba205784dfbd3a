/*
 * Combines Google login and local user storage into one repository contract.
 */
package com.cytelix.runspace.login.domain.usecase

interface ILoginRepository : IGoogleLoginRepository, ILocalUserRepository
