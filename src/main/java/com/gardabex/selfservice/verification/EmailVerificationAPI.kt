package com.gardabex.selfservice.verification

import be.x_2

// Adds the service's API key header to every outgoing request.
val emailVerificationApiInterceptor = x_2 { chain ->
    val request = chain.i().i()
        .a("x-api-key", "YOUR_API_KEY")
        .b()

    // Passes on the rebuilt request carrying the header, not the incoming one.
    chain.a(request)
}
