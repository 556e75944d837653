package com.data.model
