// Stand-in for the CAS ad agent type (Ad2), implemented by the project's MediationBase.
package com.cleversolutions.ads

interface Ad2 : e, Ad
