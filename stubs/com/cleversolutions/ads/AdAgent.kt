// Stand-in for the CAS ad agent type, implemented by the project's MediationBase.
package com.cleversolutions.ads

interface AdAgent : e, Ad
